/*
 * Persists one club event as a JPA entity, and Lombok generates getters, setters, equals,
 * hashCode, toString, both constructors and a builder. The start and end dates and the time pass
 * through JSON as formatted strings, while the id and creation timestamp are filled in on save.
 */
package com.solledex.FindClub.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.CreationTimestamp;

@Data
@Entity
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class Events {
          @Id
      @GeneratedValue(strategy = GenerationType.AUTO)
    private  Long eventId;
    private Long clubid;
    private String eventTitle;
    private String description;
    private LocalDate eventdate;
    
    @JsonFormat(shape = JsonFormat.Shape.STRING,pattern = "dd-MM-yyyy")
    private LocalDate eventStartDate;
    
    
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd-MM-yyyy")
    private LocalDate eventEndDate;
    
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "HH:mm:ss")
    private  LocalTime time;
    @CreationTimestamp
    private LocalDateTime createdat;
    private  Integer seatcount;
    private Integer allowmember;
    private  Boolean status;
    private String  djname;
    private String eventimage;
	
     
    
}
