/*
 * Persists one club offer as a JPA entity with Lombok-generated accessors, constructors and
 * builder, and the persistence provider assigns the id on save.
 */
package com.solledex.FindClub.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

import java.time.LocalDate;
import java.time.LocalTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Entity
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class Offer {
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private  Long id;
    private Long clubid;
   private String clubname;
    private String offerTitle;      
    /**
     * Kept as a String, so the amount is stored and returned as given, with no numeric checks.
     */
    private String offerAmount;    
    private LocalDate startDate;           
    private LocalDate endDate;            
    private LocalTime starttime;
    private  LocalTime endtime ;
    private  String description;
    private  String offerimage;
   
    
    
 
}
