/*
 * Spring Data JPA repository for Customer, looking up one customer by email or mobile number; an
 * empty Optional means no match.
 */
package com.solledex.FindClub.repository;

import com.solledex.FindClub.model.Customer;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CustomerRepository extends JpaRepository<Customer,Long> {
    Optional<Customer> findByEmail(String email);
    Optional<Customer> findByMobile(Long mobile);
}
