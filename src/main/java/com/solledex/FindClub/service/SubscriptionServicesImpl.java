/*
 * Manages subscription plans through SubscriptionDao. Create and update reject a request if plan
 * name, description, status, createdBy or updatedBy is null, then copy every field onto an entity
 * and pass it to the DAO; fetch and delete pass straight through. Each CRUD method rethrows any
 * failure as a RuntimeException with the cause's message appended. checkDuration loads a club
 * through ClubModelRepository and its plan through the DAO, and returns an unsaved Subscription
 * holding the plan duration minus the requested duration.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.dao.SubscriptionDao;
import com.solledex.FindClub.model.ClubModel;
import com.solledex.FindClub.model.Subscription;
import com.solledex.FindClub.repository.ClubModelRepository;
import com.solledex.FindClub.repository.SubscriptionRepository;
import com.solledex.FindClub.request.ClubRequest;
import com.solledex.FindClub.request.SubscriptionRequest;

import jakarta.persistence.EntityNotFoundException;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SubscriptionServicesImpl implements SubscriptionServices {
	
	@Autowired
	private SubscriptionDao subscriptionDao;
	
	@Autowired
	private SubscriptionRepository subscriptionRepository;

	@Autowired
	private ClubModelRepository clubModelRepository;

	@Override
	public Subscription createSubscription(SubscriptionRequest request) {
		try {
			Subscription subscription = new Subscription();
			// Checks stop at the first null field, so a request with both planName and status null
			// fails with "An error occurred while create the subscription:planName mandatory".
			if (request.getPlanName() == null) {
	            throw new RuntimeException("planName mandatory");
	        }
	        if (request.getDescription() == null) {
	            throw new RuntimeException("description mandatory");
	        }
	        if (request.getStatus() == null) {
	            throw new RuntimeException("status mandatory");
	        }
	        if (request.getCreatedBy() == null) {
	            throw new RuntimeException("createdBy mandatory");
	        }
	        if (request.getUpdatedBy() == null) {
	            throw new RuntimeException("updatedBy mandatory");
	        }
			subscription.setPlanName(request.getPlanName());
			// Amount and duration are not validated; they are copied as given.
			subscription.setAmount(request.getAmount());
			subscription.setDuration(request.getDuration());
			subscription.setDescription(request.getDescription());
			subscription.setStatus(request.getStatus());
			subscription.setCreatedBy(request.getCreatedBy());
			subscription.setUpdatedBy(request.getUpdatedBy());
			return subscriptionDao.createSubscription(subscription);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while create the subscription:" + e.getMessage());
		}
	}

	@Override
	public List<Subscription> fetchAllSubscription() {
		try {
			return subscriptionDao.fetchAllSubscription();
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while find the subscription:" + e.getMessage());
		}
	}

	@Override
	public Subscription findsubscriptionById(long subId) {
		try {
			return subscriptionDao.findsubscriptionById(subId);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while find the subscription id:" + e.getMessage());
		}
	}

	@Override
	public String deleteSubscriptionById(long subId) {
		try {
			subscriptionDao.deleteSubscriptionById(subId);
			// This fixed text is returned whenever the DAO call returns without throwing.
			return "Deleted id successfully!!";
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while delete the subscriton:" + e.getMessage());
		}
	}

	@Override
	public Subscription updateSubscriptionById(long subId, SubscriptionRequest request) {
		try {
			Subscription subscriptions = subscriptionDao.findsubscriptionById(subId);
            // The EntityNotFoundException is caught below and rewrapped, for example as "An error
            // occurred while update by id subscription:subscription not found for id:7".
            if (subscriptions == null) {
                throw new EntityNotFoundException("subscription not found for id:" + subId);
            }
	       
	        if (request.getPlanName() == null) {
	            throw new RuntimeException("planName mandatory");
	        }
	        if (request.getDescription() == null) {
	            throw new RuntimeException("description mandatory");
	        }
	        if (request.getStatus() == null) {
	            throw new RuntimeException("status mandatory");
	        }
	        if (request.getCreatedBy() == null) {
	            throw new RuntimeException("createdBy mandatory");
	        }
	        if (request.getUpdatedBy() == null) {
	            throw new RuntimeException("updatedBy mandatory");
	        }
	        
			subscriptions.setPlanName(request.getPlanName());
			subscriptions.setAmount(request.getAmount());
			subscriptions.setDuration(request.getDuration());
			subscriptions.setDescription(request.getDescription());
			subscriptions.setStatus(request.getStatus());
			// createdBy is overwritten from the request on every update, not kept from the stored
			// plan.
			subscriptions.setCreatedBy(request.getCreatedBy());
			subscriptions.setUpdatedBy(request.getUpdatedBy());
			return subscriptionDao.updateSubscriptionById(subscriptions);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while update by id subscription:" + e.getMessage());
		}
	}

	@Override
	public Subscription checkDuration(Long clubid, ClubRequest request) {
		Subscription subscription = new Subscription();
		// If the club is not found, the returned unsaved subscription just echoes the requested
		// duration.
		subscription.setDuration(request.getDuration());

		Optional<ClubModel> clubOptional = clubModelRepository.findById(clubid);
		if (clubOptional.isPresent()) {
			ClubModel clubModel = clubOptional.get();
			if (!clubModel.getId().equals(clubid)) {
				throw new RuntimeException("club not found  subscription id:" + subscription.getSubId());
			}
			// Remaining duration is the club plan's duration minus the request: 12 minus 5 gives
			// 7, and nothing clamps the result, so 3 minus 5 gives -2; if the plan lookup returns
			// null, a NullPointerException reaches the caller.
			subscription.setDuration(subscriptionDao.findsubscriptionById(clubModel.getSubId()).getDuration() - request.getDuration());
		}
		return subscription;
	}
	
	

}
