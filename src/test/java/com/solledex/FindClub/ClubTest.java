/*
 * Exercises the club, customer, event and offer HTTP endpoints end to end, checking that what one
 * call writes is what later calls read back. Each test makes its own accounts and records with
 * unique emails or names. Assertions target ids the test created, or use containment where other
 * rows may exist. A club owner's token passed to a list endpoint narrows it to that club, while
 * any other caller's token sees every club's records. Server-side failures such as a missing
 * record or a duplicate email come back as 500 responses, which the tests assert directly.
 */
package com.solledex.FindClub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.solledex.FindClub.repository.ClubModelRepository;
import com.solledex.FindClub.repository.EventRepository;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

class ClubTest extends ApiTest {

	/**
	 * The repositories are read directly only in the dashboard test, to compare the count
	 * endpoints with the real row totals.
	 */
	@Autowired
	private ClubModelRepository clubModelRepository;

	@Autowired
	private EventRepository eventRepository;

	@Test
	void clubOwnerSeesItsClubAndOthersSeeEvery() throws Exception {
		// A plain USER account owns no club, so its listings should not be narrowed to one club.
		String other = register(unique("other"), "pw", "USER");
		String email = unique("club");
		String owner = createClub("Neon", email, "Pune");
		long clubId = details(owner).get("clubid").asLong();
		long otherClub = details(createClub("Echo", unique("club"), "Goa")).get("clubid").asLong();

		// The owner's list is exactly its one club, read by the "clubid" field. The other user's
		// list uses "id" and must hold both Neon and Echo, whatever else exists.
		assertEquals(List.of(clubId), ids(call(HttpMethod.GET, "/api/club/fetchall", owner, null), "clubid"));
		List<Long> all = ids(call(HttpMethod.GET, "/api/club/fetchall", other, null), "id");
		assertTrue(all.containsAll(List.of(clubId, otherClub)));

		// A new club reports 100 seats even though createClub is given no seat count here.
		assertEquals(100, json(call(HttpMethod.GET, "/api/club/findbyid/" + clubId, null, null)
				.andExpect(status().isOk())).get("totalseatcount").asInt());
		Map<String, Object> change = Map.of("clubName", "Neon Two", "location", "Mumbai", "status", true);
		// The update body omits email, and the later read still shows the original email, so
		// fields left out keep their values.
		call(HttpMethod.POST, "/api/club/updatebyid/" + clubId, null, change).andExpect(status().isOk());
		// fetchbyclubid answers with an array, hence get(0).
		JsonNode byClubId = json(call(HttpMethod.GET, "/api/club/fetchbyclubid/" + clubId, null, null));
		assertEquals("Neon Two", byClubId.get(0).get("clubName").asText());
		assertEquals(email, byClubId.get(0).get("email").asText());

		// A second club saved with an email already in use is refused with a 500.
		Map<String, Object> twin = Map.of("clubName", "Twin", "email", email, "password", "pw");
		call(HttpMethod.PUT, "/api/club/save", null, twin).andExpect(status().isInternalServerError());

		call(HttpMethod.DELETE, "/api/club/deletebyid/" + clubId, null, null).andExpect(status().isOk());
		// After deletion, a lookup by id fails with a 500 rather than a 404.
		call(HttpMethod.GET, "/api/club/findbyid/" + clubId, null, null).andExpect(status().isInternalServerError());
	}

	@Test
	void locationsAreFoundWhateverTheCase() throws Exception {
		// The nanoTime suffix makes the location unique, so the search below can expect exactly
		// one match.
		String place = "Town" + System.nanoTime();
		long clubId = details(createClub("Vibe", unique("club"), place)).get("clubid").asLong();
		assertTrue(ids(call(HttpMethod.GET, "/api/club/getlocation", null, null), "id").contains(clubId));
		// Searching with the upper-cased name, e.g. "TOWN123" for "Town123", still finds the club.
		String url = "/api/club/findlocation?location=" + place.toUpperCase();
		assertEquals(List.of(clubId), ids(call(HttpMethod.GET, url, null, null), "id"));
	}

	@Test
	void customerGetsAQrCodeOfItsId() throws Exception {
		long id = details(createCustomer(unique("cust"))).get("userid").asLong();
		JsonNode customer = json(call(HttpMethod.GET, "/api/customer/findbyid/" + id, null, null));
		// The stored qrcode decodes back to the customer's id as decimal text.
		assertEquals(String.valueOf(id), decodeStoredQr(customer.get("qrcode").asText()));
		assertTrue(ids(call(HttpMethod.GET, "/api/customer/findall", null, null), "id").contains(id));

		Map<String, Object> change = Map.of("name", "Cyra", "email", unique("cust"), "status", true);
		call(HttpMethod.POST, "/api/customer/updatebyid/" + id, null, change).andExpect(status().isOk());
		assertEquals("Cyra", json(call(HttpMethod.GET, "/api/customer/findbyid/" + id, null, null)).get("name").asText());
		call(HttpMethod.DELETE, "/api/customer/deletebyid/" + id, null, null).andExpect(status().isOk());
		// Unlike deleted clubs and offers, a deleted customer's lookup does not fail and returns a
		// JSON null body.
		assertTrue(json(call(HttpMethod.GET, "/api/customer/findbyid/" + id, null, null)).isNull());
	}

	/**
	 * Saves a 50-seat event starting today for the given club, expects 201 Created and returns the
	 * id that idAfterColon reads from the response.
	 */
	private long createEvent(long clubId, String title) throws Exception {
		Map<String, Object> event = Map.of("clubid", clubId, "eventTitle", title, "seatcount", 50,
				"eventStartDate", LocalDate.now().toString());
		return idAfterColon(call(HttpMethod.POST, "/api/events/save", null, event).andExpect(status().isCreated()));
	}

	@Test
	void eventsOfAClubAndOfEveryClub() throws Exception {
		String owner = createClub("Pulse", unique("club"), "Pune");
		long clubId = details(owner).get("clubid").asLong();
		long own = createEvent(clubId, "Techno night");
		long foreign = createEvent(details(createClub("Beat", unique("club"), "Goa")).get("clubid").asLong(), "Jazz");
		String customer = createCustomer(unique("cust"));

		// The owner's token yields only its own event, while the customer's token sees events of
		// every club.
		assertEquals(List.of(own), ids(call(HttpMethod.GET, "/api/events/fetchallevent", owner, null), "eventId"));
		List<Long> all = ids(call(HttpMethod.GET, "/api/events/fetchallevent", customer, null), "eventId");
		assertTrue(all.containsAll(List.of(own, foreign)));

		Map<String, Object> change = Map.of("clubid", clubId, "eventTitle", "House night", "description", "Deep",
				"seatcount", 40);
		call(HttpMethod.POST, "/api/events/updateevent/" + own, null, change).andExpect(status().isOk());
		// An update without eventTitle is refused with a 500, and the read below still shows
		// "House night", so the failed update left the event unchanged.
		Map<String, Object> untitled = Map.of("clubid", clubId, "description", "Deep", "seatcount", 40);
		call(HttpMethod.POST, "/api/events/updateevent/" + own, null, untitled)
				.andExpect(status().isInternalServerError());
		JsonNode event = json(call(HttpMethod.GET, "/api/events/findevent/" + own, null, null));
		assertEquals("House night", event.get("eventTitle").asText());
		assertEquals(List.of(own), ids(call(HttpMethod.GET, "/api/events/getallclub/" + clubId, null, null), "eventId"));
		call(HttpMethod.DELETE, "/api/events/deleteevent/" + own, null, null).andExpect(status().isOk());
		// Deleting the club's only event leaves its event list empty.
		assertEquals(List.of(), ids(call(HttpMethod.GET, "/api/events/getallclub/" + clubId, null, null), "eventId"));
	}

	/**
	 * startDays and endDays are offsets from today, so (-1, 1) makes an offer running from
	 * yesterday to tomorrow and (-9, -2) one that ended two days ago.
	 */
	private JsonNode createOffer(String owner, String title, int startDays, int endDays) throws Exception {
		Map<String, Object> offer = Map.of("offerTitle", title, "offerAmount", "20%",
				"startDate", LocalDate.now().plusDays(startDays).toString(),
				"endDate", LocalDate.now().plusDays(endDays).toString());
		return json(call(HttpMethod.POST, "/api/offer/save", owner, offer).andExpect(status().isOk()));
	}

	@Test
	void offersAreFiledUnderTheClubAndCustomersSeeRunningOnes() throws Exception {
		String owner = createClub("Glow", unique("club"), "Pune");
		long clubId = details(owner).get("clubid").asLong();
		JsonNode running = createOffer(owner, "Half price", -1, 1);
		long ended = createOffer(owner, "Last week", -9, -2).get("id").asLong();
		long runningId = running.get("id").asLong();
		// The save body carried no club id or name, yet the response holds both, taken from the
		// owner's token.
		assertEquals(clubId, running.get("clubid").asLong());
		assertEquals("Glow", running.get("clubname").asText());
		assertEquals("20%",
				json(call(HttpMethod.GET, "/api/offer/id/" + runningId, null, null)).get("offerAmount").asText());

		// The owner sees both offers in creation order, while a customer sees only the one whose
		// date range includes today.
		assertEquals(List.of(runningId, ended), ids(call(HttpMethod.GET, "/api/offer/fetchall", owner, null), "id"));
		List<Long> seen = ids(call(HttpMethod.GET, "/api/offer/fetchall", createCustomer(unique("cust")), null), "id");
		assertTrue(seen.contains(runningId) && !seen.contains(ended));

		Map<String, Object> change = new HashMap<>(Map.of("clubid", clubId, "offerTitle", "Two for one"));
		change.put("offerAmount", "30%");
		change.put("startDate", LocalDate.now().toString());
		change.put("endDate", LocalDate.now().toString());
		// Times are sent as HH:mm:ss text and must read back unchanged.
		change.put("starttime", "21:00:00");
		change.put("endtime", "23:30:00");
		call(HttpMethod.POST, "/api/offer/update/id/" + runningId, null, change).andExpect(status().isOk());
		JsonNode updated = json(call(HttpMethod.GET, "/api/offer/id/" + runningId, null, null));
		assertEquals("Two for one", updated.get("offerTitle").asText());
		assertEquals("21:00:00", updated.get("starttime").asText());
		assertEquals("23:30:00", updated.get("endtime").asText());
		assertEquals("30%", updated.get("offerAmount").asText());
		call(HttpMethod.DELETE, "/api/offer/delete/id/" + runningId, null, null).andExpect(status().isOk());
		// A deleted offer's lookup fails with a 500.
		call(HttpMethod.GET, "/api/offer/id/" + runningId, null, null).andExpect(status().isInternalServerError());
	}

	@Test
	void dashboardCountsEveryClubAndEvent() throws Exception {
		long clubId = details(createClub("Count", unique("club"), "Pune")).get("clubid").asLong();
		createEvent(clubId, "Counted");
		// The count endpoints answer with plain text rather than JSON, and the number must equal
		// the repository total, including rows left by other tests.
		String clubs = call(HttpMethod.GET, "/club/count", null, null).andReturn().getResponse().getContentAsString();
		assertEquals("total count the club=" + clubModelRepository.count(), clubs);
		String events = call(HttpMethod.GET, "/event/count", null, null).andReturn().getResponse().getContentAsString();
		assertEquals("total count the Event=" + eventRepository.count(), events);
	}
}
