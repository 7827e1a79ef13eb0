/*
 * Spring Data JPA repository for Subscription rows.
 */
package com.solledex.FindClub.repository;

import com.solledex.FindClub.model.Subscription;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SubscriptionRepository extends JpaRepository<Subscription,Long> {
    /**
     * The primitive long parameter overloads the inherited findById(Long), so this version can
     * never be passed null.
     */
    Optional<Subscription> findById(long id);
    Subscription deleteById(long id);
}
