/*
 * Runs full scenarios for bookings, uploads, QR codes, subscriptions and customer galleries. Each
 * test creates the clubs, events and customers it needs through the ApiTest helpers. It then
 * follows one record through creation, listing, update and deletion, checking status codes and
 * returned fields. Stored files and QR codes are checked by reading them back from the test upload
 * folder.
 */
package com.solledex.FindClub;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockMultipartFile;

class BookingSubscriptionGalleryTest extends ApiTest {

	/**
	 * Requires 200 and collects bookId from each booking in the JSON array.
	 */
	private List<Long> bookIds(String url, String token) throws Exception {
		return ids(call(HttpMethod.GET, url, token, null), "bookId");
	}

	@Test
	void bookingTakesSeatsAndListsByRole() throws Exception {
		String owner = createClub("Neon", unique("club"), "Pune");
		// The owner's details give the club id; a customer's details give the customer id in
		// userid.
		long clubId = details(owner).get("clubid").asLong();
		Map<String, Object> event = Map.of("clubid", clubId, "eventTitle", "Techno", "seatcount", 10);
		// The event endpoint answers with text that ends in the new id after a colon.
		long eventId = idAfterColon(call(HttpMethod.POST, "/api/events/save", null, event));
		String customer = createCustomer(unique("cust"));
		long customerId = details(customer).get("userid").asLong();

		// A mutable copy is needed because later steps change noOfMembers and send the map again.
		Map<String, Object> request = new HashMap<>(
				Map.of("userid", customerId, "clubid", clubId, "eventId", eventId, "noOfMembers", 3));
		JsonNode booking = json(call(HttpMethod.POST, "/api/booking/save", null, request).andExpect(status().isOk()));
		long bookId = booking.get("bookId").asLong();
		assertTrue(booking.get("confirmationStatus").asBoolean());
		assertEquals("Neon", booking.get("clubname").asText());
		// The booking's QR code, stored in the upload folder, must encode the booking id as text.
		assertEquals(String.valueOf(bookId), decodeStoredQr(booking.get("qrcode").asText()));
		JsonNode stored = json(call(HttpMethod.GET, "/api/events/findevent/" + eventId, null, null));
		// The event started with 10 seats and 3 were booked, so 7 remain.
		assertEquals(7, stored.get("seatcount").asInt());
		request.put("noOfMembers", 8);
		// 8 members is more than the 7 seats left, so this booking must fail with 500.
		call(HttpMethod.POST, "/api/booking/save", null, request).andExpect(status().isInternalServerError());

		// The listing depends on the token: the customer sees exactly its own booking, and the
		// club owner's list includes it.
		assertEquals(List.of(bookId), bookIds("/api/booking/findall", customer));
		assertTrue(bookIds("/api/booking/findall", owner).contains(bookId));
		assertTrue(bookIds("/api/booking/getallclub/" + clubId, null).contains(bookId));
		assertEquals(List.of(bookId), bookIds("/api/booking/finduserid/" + customerId, null));
		call(HttpMethod.POST, "/api/booking/update-status/" + bookId, null, null).andExpect(status().isOk());
		// After update-status, the customer's findall answers 404 and the booking appears under
		// history.
		call(HttpMethod.GET, "/api/booking/findall", customer, null).andExpect(status().isNotFound());
		assertEquals(List.of(bookId), bookIds("/api/booking/history", customer));

		request.put("noOfMembers", 2);
		// The update to 2 members is checked by reading the booking back.
		call(HttpMethod.POST, "/api/booking/update/id/" + bookId, null, request).andExpect(status().isOk());
		assertEquals(2, json(call(HttpMethod.GET, "/api/booking/id/" + bookId, null, null)).get("noOfMembers").asInt());
		call(HttpMethod.POST, "/api/booking/confirm/status/" + bookId, null, request).andExpect(status().isOk());
		call(HttpMethod.DELETE, "/api/booking/delete/id/" + bookId, null, null).andExpect(status().isOk());
		// After delete, the customer's list is empty.
		assertEquals(List.of(), bookIds("/api/booking/finduserid/" + customerId, null));
	}

	@Test
	void uploadsAreStoredAndQrCodesMade() throws Exception {
		// Four bytes are enough, because the stored copy is compared byte for byte.
		byte[] photo = { 1, 2, 3, 4 };
		String url = json(mvc.perform(multipart("/api/booking/uploadphoto")
				.file(new MockMultipartFile("file", "photo.jpeg", "image/jpeg", photo)))).get("uploadedUrl").asText();
		// The stored name keeps the upload's .jpeg extension.
		assertTrue(url.endsWith(".jpeg"));
		assertArrayEquals(photo, stored(url));
		// A file name with a 300-character extension must result in a 500.
		mvc.perform(multipart("/api/booking/uploadphoto").file(new MockMultipartFile("file",
				"photo." + "x".repeat(300), "image/jpeg", photo))).andExpect(status().isInternalServerError());

		// /api/customer/check gets a url parameter and must answer with PNG bytes whose QR code
		// decodes back to that url.
		byte[] png = mvc.perform(multipart("/api/customer/check").param("url", "https://findclub.test/x"))
				.andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
		assertEquals("https://findclub.test/x", decodeQr(png));
	}

	@Test
	void subscriptionsAreKeptAndUpdated() throws Exception {
		// The map is mutable so updatedBy can be changed later; amount is sent as a string and
		// duration as the number 30.
		Map<String, Object> plan = new HashMap<>(Map.of("planName", "Gold", "description", "Monthly", "amount", "999",
				"duration", 30, "status", true, "createdBy", "admin", "updatedBy", "admin"));
		// A plan without planName or description must be rejected on both save and update.
		Map<String, Object> unnamed = Map.of("amount", "5", "status", true, "createdBy", "a", "updatedBy", "a");
		call(HttpMethod.POST, "/api/subscription/save", null, unnamed).andExpect(status().isInternalServerError());
		String created = call(HttpMethod.POST, "/api/subscription/save", null, plan).andExpect(status().isOk())
				.andReturn().getResponse().getContentAsString();
		// The save answer ends with the new id after its last semicolon.
		long subId = Long.parseLong(created.substring(created.lastIndexOf(';') + 1));
		String url = "/api/subscription/findbyid/" + subId;
		JsonNode before = json(call(HttpMethod.GET, url, null, null));
		assertEquals("Gold", before.get("planName").asText());
		call(HttpMethod.GET, "/api/subscription/fetchall", null, null).andExpect(status().isOk());
		call(HttpMethod.PUT, "/api/subscription/update/id/" + subId, null, unnamed)
				.andExpect(status().isInternalServerError());
		// The failed update must leave the stored plan unchanged.
		assertEquals("Gold", json(call(HttpMethod.GET, url, null, null)).get("planName").asText());

		plan.put("updatedBy", "editor");
		// Waits more than a second so the new updatedDate can compare as later than the first one.
		Thread.sleep(1100);
		call(HttpMethod.PUT, "/api/subscription/update/id/" + subId, null, plan).andExpect(status().isOk());
		JsonNode after = json(call(HttpMethod.GET, url, null, null));
		assertEquals("editor", after.get("updatedBy").asText());
		// createdDate must stay the same through the update while updatedDate moves forward.
		assertEquals(before.get("createdDate"), after.get("createdDate"));
		assertTrue(LocalDateTime.parse(after.get("updatedDate").asText())
				.isAfter(LocalDateTime.parse(before.get("updatedDate").asText())));

		long clubId = details(createClub("Vibe", unique("club"), "Pune")).get("clubid").asLong();
		Map<String, Object> onPlan = Map.of("clubName", "Vibe", "subId", subId, "status", true);
		// Setting subId puts the club on the plan.
		call(HttpMethod.POST, "/api/club/updatebyid/" + clubId, null, onPlan).andExpect(status().isOk());
		Map<String, Object> duration = Map.of("duration", 12);
		JsonNode known = json(call(HttpMethod.POST, "/api/subscription/checkduration/" + clubId, null, duration)
				.andExpect(status().isOk()));
		// For a club on the plan with duration 30, posting 12 must answer 18, which is 30 minus
		// 12.
		assertEquals(18, known.get("duration").asLong());
		JsonNode unknown = json(call(HttpMethod.POST, "/api/subscription/checkduration/" + (clubId + 1000), null,
				duration).andExpect(status().isOk()));
		// A club id 1000 past the new one is assumed not to exist; it must answer 200 with the
		// posted 12 unchanged.
		assertEquals(12, unknown.get("duration").asLong());

		call(HttpMethod.DELETE, "/api/subscription/delete/id/" + subId, null, null).andExpect(status().isOk());
		// Fetching the deleted plan answers 500, not 404.
		call(HttpMethod.GET, url, null, null).andExpect(status().isInternalServerError());
	}

	@Test
	void galleryOfACustomer() throws Exception {
		long clubId = details(createClub("Glow", unique("club"), "Pune")).get("clubid").asLong();
		String customer = createCustomer(unique("cust"));
		long customerId = details(customer).get("userid").asLong();
		String url = "/api/gallery/save/" + customerId;
		// A gallery without galleryimage must be rejected with 500.
		call(HttpMethod.POST, url, null, Map.of("clubid", clubId)).andExpect(status().isInternalServerError());
		JsonNode gallery = json(call(HttpMethod.POST, url, null, Map.of("clubid", clubId, "galleryimage", "a.png"))
				.andExpect(status().isCreated()));
		long id = gallery.get("id").asLong();
		// The saved gallery must carry the name of the club given by clubid.
		assertEquals("Glow", gallery.get("clubname").asText());

		// fetchall with the customer's token must include the new gallery.
		assertTrue(ids(call(HttpMethod.GET, "/api/gallery/fetchall", customer, null), "id").contains(id));
		JsonNode own = json(call(HttpMethod.GET, "/api/gallery/customer", customer, null));
		// The customer endpoint must return exactly one gallery, the one this customer just saved.
		assertEquals(1, own.size());
		assertEquals("Glow", own.get(0).get("clubname").asText());

		Map<String, Object> change = Map.of("clubid", clubId, "galleryimage", "b.png");
		call(HttpMethod.POST, "/api/gallery/update/id/" + id, null, change).andExpect(status().isOk());
		// An unknown id must give 500 with "Gallery not found" in the body, the service's message
		// that the controller passes through.
		String missing = call(HttpMethod.POST, "/api/gallery/update/id/" + (id + 1000), null, change)
				.andExpect(status().isInternalServerError()).andReturn().getResponse().getContentAsString();
		assertTrue(missing.contains("Gallery not found"));
		assertEquals("b.png", json(call(HttpMethod.GET, "/api/gallery/id/" + id, null, null)).get("galleryimage").asText());
		call(HttpMethod.DELETE, "/api/gallery/delete/id/" + id, null, null).andExpect(status().isOk());
		// Once the gallery is deleted, lookup by id answers 404.
		call(HttpMethod.GET, "/api/gallery/id/" + id, null, null).andExpect(status().isNotFound());
	}
}
