/*
 * Holds one gallery entry tied to a club, with Lombok generating accessors, builder, equality and
 * constructors.
 */
package com.solledex.FindClub.request;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder

@Getter
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class CustomerGalleryRequest {
    private Long id;

    private Long clubid;


    private String galleryimage;
    private String description;


    private String clubname;

    /**
     * Local date and time with no zone or offset; equals and hashCode compare it along with every
     * other field.
     */
    private LocalDateTime createdAt;
}
