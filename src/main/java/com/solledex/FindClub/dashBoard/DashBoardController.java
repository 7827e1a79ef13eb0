/*
 * Serves two read-only HTTP GET endpoints for dashboard totals. Each handler passes straight to
 * DashBoardService and wraps its text result in a 200 response.
 */
package com.solledex.FindClub.dashBoard;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DashBoardController {
    @Autowired
    private DashBoardService dashBoardService;

    @GetMapping("/club/count")
    public ResponseEntity<?> clubCount(){
        // Sends the service's string, such as "total count the club=3", as the response body.
        return ResponseEntity.ok(dashBoardService.clubCount());
    }

    @GetMapping("/event/count")
    public ResponseEntity<?> totalEvent(){
        return ResponseEntity.ok(dashBoardService.totalEvent());
    }
}
