/*
 * Manages clubs through the club DAO and ties each new club to a CLIENT user account. Registration
 * saves the club, then a user carrying the club's id, then the club again with its own id copied
 * into clubid, and returns a JWT for the new user. Token-based listings go through
 * AuthenticationService.getDetails to find the caller's role and club id. Most failures are
 * rethrown as a RuntimeException with the original message appended.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.dao.ClubModelDao;
import com.solledex.FindClub.model.ClubModel;
import com.solledex.FindClub.model.Role;
import com.solledex.FindClub.model.User;
import com.solledex.FindClub.repository.EventRepository;
import com.solledex.FindClub.repository.SubscriptionRepository;
import com.solledex.FindClub.repository.UserRepository;
import com.solledex.FindClub.request.ClubRequest;
import com.solledex.FindClub.response.AuthenticationResponse;
import com.solledex.FindClub.response.UserResponse;
import com.solledex.FindClub.security.JwtService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class ClubModelServicesImpl implements ClubModelServices {

    @Autowired
    private  ClubModelDao clubModelDao;

    @Autowired
    private PasswordEncoder encoder;

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private EventRepository eventRepository;

    @Autowired
    private SubscriptionRepository subscriptionRepository;

    @Autowired
    JwtService  jwtService;

    @Autowired
    private AuthenticationService authenticationService;

    @Override
    public AuthenticationResponse saveUser(ClubRequest request) {
       try{
           ClubModel clubModel = new ClubModel();
           clubModel.setClubName(request.getClubName());
           clubModel.setContactPerson(request.getContactPerson());
           clubModel.setPassword(encoder.encode(request.getPassword()));
           clubModel.setEmail(request.getEmail());
           clubModel.setMobileNumber(request.getMobileNumber());
           // When no profile image is given, a fixed default image URL is stored instead.
           if (request.getProfileimg() == null)
               clubModel.setProfileimg("https://storage.clubfinder.example/FindClub/16112024213328714.jpeg");
           else
               clubModel.setProfileimg(request.getProfileimg());

           // New clubs start with plan and status active and with subId set to 1, whatever the
           // request holds.
           clubModel.setPlanStatus(true);
           clubModel.setStatus(true);
           clubModel.setSubId(1L);
           clubModel.setLocation(request.getLocation());
           clubModel.setAddress(request.getAddress());
           clubModel.setTotalseatcount(request.getTotalseatcount());
           clubModel.setOpeningtime(request.getOpeningtime());
           clubModel.setClosingtime(request.getClosingtime());
           // The club is saved first because its generated id links the new user through clubid
           // and is then copied into the club's own clubid field.
           ClubModel saved = clubModelDao.saveUser(clubModel);
        User user = new User();
        user.setName(saved.getClubName());
        user.setEmail(saved.getEmail());
        user.setPassword(encoder.encode(request.getPassword()));
        user.setMobile(saved.getMobileNumber());
        user.setClubid(saved.getId());
        user.setStatus(true);
        // The user always gets role CLIENT, which sends later token-based calls into the
        // club-scoped branches of fetchAllUser and findAllBooking.
        user.setRole(Role.CLIENT);
           User users = userRepository.save(user);
           // The second club save stores the copied clubid, so the save order is club, then user,
           // then club.
           saved.setClubid(saved.getId());
           clubModelDao.saveUser(saved);
        String jwtToken = jwtService.generateToken(users);
           // authentication response
           return AuthenticationResponse.builder()
                   .token(jwtToken)
                   .build();
       }catch (Exception e){
           throw new RuntimeException("An error occurred while create clubModel:"+e.getMessage());
       }

    }

    @Override
    public void deleteUserById(long clubId) {
        try{
            clubModelDao.deleteUserById(clubId);
        }catch (Exception e){
            throw new RuntimeException("An error occuured while  delete  by id clubModel:"+e.getMessage());
        }

    }


    @Override
    public ClubModel findUserById(long clubId) {
        try{
            Optional<ClubModel> clubOptional = clubModelDao.findUserById(clubId);
            // get() is unchecked, so a missing club id throws NoSuchElementException, which the
            // catch wraps.
            return clubOptional.get();
        }catch (Exception e){
            throw new RuntimeException("An error occurred while find by id clubModel:"+e.getMessage());
        }

    }

    @Override
    public List<ClubModel> fetchAllUser(String bearerToken) {
        try {
            UserResponse user = authenticationService.getDetails(bearerToken);
         // CLIENT callers get only their own club through getAllClub; every other role gets all
         // clubs.
         if(user.getRole().equals(Role.CLIENT))
             return clubModelDao.getAllClub(user.getClubid());
         else
        return clubModelDao.fetchAllUser();
        }catch (Exception e){
            throw new RuntimeException("An error occurred while fetch all the clubModel:"+e.getMessage());
        }

    }

    @Override
    public ClubModel updateUserById(long clubId, ClubRequest request) {
        try{
            Optional<ClubModel> clubOptional = clubModelDao.findUserById(clubId);
            ClubModel clubModel =clubOptional.get();
            clubModel.setClubName(request.getClubName());
            clubModel.setContactPerson(request.getContactPerson());
            clubModel.setMobileNumber(request.getMobileNumber());
            clubModel.setProfileimg(request.getProfileimg());
            clubModel.setPlanStatus(request.getPlanStatus());
            clubModel.setStatus(request.getStatus());
            clubModel.setSubId(request.getSubId());
            clubModel.setLocation(request.getLocation());
            clubModel.setAddress(request.getAddress());
            clubModel.setTotalseatcount(request.getTotalseatcount());
            clubModel.setOpeningtime(request.getOpeningtime());
            clubModel.setClosingtime(request.getClosingtime());
            return clubModelDao.updateUserById(clubModel);
        }catch(Exception e){
            throw new RuntimeException("An error occurred while update by id clubModel:"+e.getMessage() );
        }
    }

    @Override
    public List<ClubModel> fetchAllLocation() {
        // These two lookups have no try/catch, so DAO exceptions propagate unchanged.
        return clubModelDao.fetchAllLocation();
    }

    @Override
    public List<ClubModel> findByLocation(String location) {
        return clubModelDao.findByLocation(location);
    }

    @Override
    public List<ClubModel> findByClub(String bearerToken) {
       try {
        UserResponse userResponse = authenticationService.getDetails(bearerToken);
        // A caller without a club id, such as a user created by register, which sets none, is
        // rejected; the catch then wraps the IllegalArgumentException.
        if (userResponse == null || userResponse.getClubid() == null) {
            throw new IllegalArgumentException("club details could not be found");
        }
        return clubModelDao.getAllClub(userResponse.getClubid());
    } catch (Exception e) {
        throw new RuntimeException("An error occurred while getall club:" + e.getMessage());
    }
    }

    @Override
    public List<ClubModel> findByClubId(Long id) {
        try{
            // Runs the same DAO query as findByClub, with the id given directly instead of read
            // from a token.
            return clubModelDao.getAllClub(id);
        } catch (Exception e) {
            throw new RuntimeException("An error occurred while getall club:" + e.getMessage());
        }
    }

}
