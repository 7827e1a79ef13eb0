/*
 * Spring Data JPA repository for ClubModel that finds clubs by email, mobile number or club id,
 * and by location through a native SQL query.
 */
package com.solledex.FindClub.repository;

import com.solledex.FindClub.model.ClubModel;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ClubModelRepository extends JpaRepository<ClubModel, Long> {
    Optional<ClubModel> findByEmail(String email);
    Optional<ClubModel> findByMobileNumber(Long mobileNumber);
    /**
     * Lowercasing both sides makes the match case-insensitive, so "Abc" finds "ABC", but only the
     * whole value matches.
     */
    @Query(value = "SELECT * FROM club_data WHERE LOWER(location) = LOWER(:location)", nativeQuery = true)
    List<ClubModel> findByLocationIgnoreCase(@Param("location") String location);
    List<ClubModel> findByClubid(Long id);
 }
