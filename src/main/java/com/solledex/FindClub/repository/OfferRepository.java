/*
 * Spring Data JPA repository for Offer, with one derived query listing every offer of a given club
 * id.
 */
package com.solledex.FindClub.repository;

import com.solledex.FindClub.model.Offer;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface OfferRepository extends JpaRepository<Offer,Long> {
    List<Offer> findByClubid(Long clubid);
}
