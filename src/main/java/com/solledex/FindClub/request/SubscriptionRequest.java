/*
 * Holds a subscription plan's name, description, status flag, amount as text, duration in a Long,
 * and creator, updater and timestamp fields, with Lombok-generated accessors, builder and
 * constructors.
 */
package com.solledex.FindClub.request;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.CreationTimestamp;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SubscriptionRequest {

    private Long subId;
    private String planName;
    private String description;
    private Boolean status;
    private String amount;
    private Long duration;
    private String createdBy;
    private String updatedBy;
    @CreationTimestamp
    private LocalDateTime createdDate;
    @CreationTimestamp
    private LocalDateTime updatedDate;

}
