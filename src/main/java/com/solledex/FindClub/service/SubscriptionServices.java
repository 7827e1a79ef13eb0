/*
 * Contract for creating, listing, finding, deleting and updating subscription plans by long id,
 * plus checkDuration, which works out the duration a club has left.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.model.Subscription;
import com.solledex.FindClub.request.ClubRequest;
import com.solledex.FindClub.request.SubscriptionRequest;

import java.util.List;

public interface SubscriptionServices {

	Subscription createSubscription(SubscriptionRequest request);

	List<Subscription> fetchAllSubscription();

	Subscription findsubscriptionById(long subId);

	String deleteSubscriptionById(long subId);

	Subscription updateSubscriptionById(long subId, SubscriptionRequest request);

    Subscription checkDuration(Long clubid,ClubRequest request);
}
