/*
 * Spring Data JPA repository for CustomerGallery rows, whose one derived query returns every entry
 * of a customer id, or an empty list.
 */
package com.solledex.FindClub.repository;

import com.solledex.FindClub.model.CustomerGallery;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CustomerGalleryRepository extends JpaRepository<CustomerGallery,Long> {
    List<CustomerGallery> findByCustomerId(Long customerId);
}
