/*
 * Declares club operations: creating a club together with its login account, reading, updating and
 * deleting clubs by id, and listing clubs overall, by location, by club id or for the caller's
 * bearer token.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.model.ClubModel;
import com.solledex.FindClub.request.ClubRequest;
import com.solledex.FindClub.response.AuthenticationResponse;

import java.util.List;

public interface ClubModelServices{

    ClubModel findUserById(long clubId);

    AuthenticationResponse saveUser( ClubRequest request);

    List<ClubModel> fetchAllUser(String bearerToken);

    void deleteUserById(long clubId);

    ClubModel updateUserById(long clubId, ClubRequest request);

    List<ClubModel> fetchAllLocation();

    List<ClubModel> findByLocation(String location);

    List<ClubModel> findByClub(String bearerToken);

    List<ClubModel> findByClubId(Long id);
}
