/*
 * Persists Subscription rows through SubscriptionRepository. Unlike the other data-access classes
 * here, its id lookups unwrap the Optional themselves, so an unknown id comes out as
 * NoSuchElementException instead of an empty result. Create, update and the Subscription overload
 * of checkDuration all call save.
 */
package com.solledex.FindClub.dao;

import com.solledex.FindClub.model.ClubModel;
import com.solledex.FindClub.model.Subscription;
import com.solledex.FindClub.repository.SubscriptionRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SubscriptionDao
{
	@Autowired
	private SubscriptionRepository subscriptionRepository;
	
	public Subscription createSubscription(Subscription subscription)
	{
		return subscriptionRepository.save(subscription);
	}
	
	public List<Subscription> fetchAllSubscription()
	{
		return subscriptionRepository.findAll();
	}
	
	public Subscription findsubscriptionById(long subId)
	{
		// get() throws NoSuchElementException for a missing id, which the subscription
		// controller's lookup catches and reports as 500.
		return subscriptionRepository.findById(subId).get();
	}
	
	public void deleteSubscriptionById(long subId)
	{
		subscriptionRepository.deleteById(subId);
	}
	
	public Subscription updateSubscriptionById(Subscription subscriptions)
	{
		return subscriptionRepository.save(subscriptions);
	}

	public Subscription checkDuration(Subscription subscription) 
	{
		return subscriptionRepository.save(subscription);
	}

	public Subscription isExpiry(Long subId) 
	{
		return subscriptionRepository.findById(subId).get();
	}

	public Subscription checkDuration(ClubModel clubModel) 
	{
		return null;
	}
}
