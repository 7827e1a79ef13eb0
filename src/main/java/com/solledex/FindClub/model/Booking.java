/*
 * JPA entity for one event booking, stored in the booking_data table. Lombok generates the
 * constructors, accessors, equals/hashCode/toString and a builder. The user, event and club are
 * held as plain id columns, with no declared relations.
 */
package com.solledex.FindClub.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.sql.Time;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.CreationTimestamp;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
@Entity
@Table(name = "booking_data")
public class Booking {
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long bookId;
    private Long userid;
    private Long eventId;
    private Long clubid;
    private Integer noOfMembers;
    private LocalDate bookingDate;
    private String qrcode;
    private String clubname;
    private Boolean qrvalid;
    private String description;

    /**
     * Hibernate sets this time when the row is first inserted.
     */
    @CreationTimestamp
    private Time bookingTime;
    private Boolean confirmationStatus;

}
