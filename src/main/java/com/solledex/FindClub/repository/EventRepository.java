/*
 * Spring Data JPA repository for Events, with one derived query listing every event of a given
 * club id.
 */
package com.solledex.FindClub.repository;

import com.solledex.FindClub.model.Events;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EventRepository extends JpaRepository<Events,Long> {
    List<Events> findByClubid(Long clubid);
}
