package com.solledex.FindClub.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Entity
public class SubscriptionPurchasedRecord {
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    private Long clubid;

    private Long subid;

    private LocalDate purchasedate;
    /**
     * Many purchase records may point to one SubscriptionManagement, while clubid and subid are
     * plain id columns, not mapped relations. It is left out of toString, equals, hashCode and JSON,
     * since the management's list of records leads back here.
     */
    @ManyToOne
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    @JsonIgnore
    private SubscriptionManagement subscriptionManagement;
}
