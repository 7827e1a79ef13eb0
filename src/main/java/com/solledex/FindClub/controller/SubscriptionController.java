/*
 * Exposes subscription create, list, lookup, delete, update and a duration check under
 * /api/subscription, each forwarding to SubscriptionServices. Create and update reply with a text
 * message carrying the subscription id, while list and lookup return the entities themselves.
 * Handlers turn any exception into 500 with its message, except that delete and update let a
 * ResponseStatusException from the service set the status and reason. The duration check has no
 * try/catch, so its errors follow Spring's default handling.
 */
package com.solledex.FindClub.controller;

import com.solledex.FindClub.model.Subscription;
import com.solledex.FindClub.request.ClubRequest;
import com.solledex.FindClub.request.SubscriptionRequest;
import com.solledex.FindClub.service.SubscriptionServices;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

@RestController
@RequestMapping("/api/subscription")
public class SubscriptionController 
{
	@Autowired
	private SubscriptionServices subscriptionServices;
	
	@PostMapping("/save")
    public ResponseEntity<String> createSubscription(@RequestBody SubscriptionRequest request) {
        try {
        	Subscription subscriptions = subscriptionServices.createSubscription(request);
            // The body is plain text such as "Subscription is created successfully;42" for id 42,
            // so clients have to parse the id out of the string.
            return ResponseEntity.status(HttpStatus.OK).body("Subscription is created successfully;"+subscriptions.getSubId());
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                    .body("An error occurred while subscription creater:" + e.getMessage());
        }
    }

	// fetch all subscription Details
    @GetMapping("/fetchall")
    public ResponseEntity<?> fetchAllSubscription() {
        try {
        	List<Subscription> subscription = subscriptionServices.fetchAllSubscription();
            // An empty result is reported as 404 with a text body; on success the list is returned
            // as JSON.
            if (subscription.isEmpty()) {
                return ResponseEntity.status(HttpStatus.NOT_FOUND).body("subscription not found");
            }
            return ResponseEntity.ok(subscription);
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                    .body("An error occurred while retrieving subscription:" + e.getMessage());
        }
    }

    // find subscription by id Details
    @GetMapping("/findbyid/{id}")
    public ResponseEntity<?> findsubscriptionById(@PathVariable("id") long subId) {
        try {
        	// Any failure here, including a lookup of an unknown id, is caught below and becomes
        	// 500 with the exception message.
        	Subscription subscription = subscriptionServices.findsubscriptionById(subId);
            return ResponseEntity.ok(subscription);
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                    .body("An error occurred while retrieving the subscription:" + e.getMessage());
        }
    }

    // delete subscription by id
    @DeleteMapping("/delete/id/{id}")
    public ResponseEntity<String> deleteSubscriptionById(@PathVariable("id") long subId) {
        try {
        	subscriptionServices.deleteSubscriptionById(subId);
            return ResponseEntity.ok("Subscription deleted successfully!!");
        } catch (ResponseStatusException e) {
            // Reuses whatever status and reason the service put into the exception instead of
            // collapsing them to 500.
            return ResponseEntity.status(e.getStatusCode()).body(e.getReason());
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("An error occurred while deleted subscription:" + e.getMessage());
        }
    }

    // update subscription by id
    @PutMapping("/update/id/{id}")
    public ResponseEntity<String> updateSubscriptionById(@PathVariable("id") long subId, @RequestBody SubscriptionRequest request) {
        try {
        	Subscription subscription = subscriptionServices.updateSubscriptionById(subId, request);
            // Replies with a message that ends in the saved id, for example "Updated subscription
            // id successfully:42".
            return ResponseEntity.ok("Updated subscription id successfully:" + subscription.getSubId());
        } catch (ResponseStatusException e) {
            return ResponseEntity.status(e.getStatusCode()).body(e.getReason());
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("An error occurred while updated successfully!!:" + e.getMessage());
        }
    }
    
    //check duration
    @PostMapping("/checkduration/{id}")
    public Subscription checkDuration(@PathVariable("id")Long clubid,@RequestBody ClubRequest request)
    {
    	// The path segment is bound as a club id, not a subscription id, and is passed to the
    	// service together with the ClubRequest body.
    	return subscriptionServices.checkDuration(clubid,request);
    }
}
