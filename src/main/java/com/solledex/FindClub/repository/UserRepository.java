/*
 * Spring Data JPA repository for User whose derived queries find a user by email or mobile,
 * optionally also matching a Role, or test whether an email exists.
 */
package com.solledex.FindClub.repository;

import com.solledex.FindClub.model.Role;
import com.solledex.FindClub.model.User;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends JpaRepository<User, Long> {

    Optional<User> findByEmail(String email);
    Boolean existsByEmail(String email);

    Optional<User> findByMobile(Long mobile);

    Optional<User> findByEmailAndRole(String email, Role role);

    Optional<User> findByMobileAndRole(Long mobile, Role role);


}
