/*
 * Reports how many clubs and events are stored. Each method loads every row from its repository,
 * counts the returned list, and returns a sentence with that number.
 */
package com.solledex.FindClub.dashBoard;

import com.solledex.FindClub.model.ClubModel;
import com.solledex.FindClub.model.Events;
import com.solledex.FindClub.repository.ClubModelRepository;
import com.solledex.FindClub.repository.EventRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DashBoardService {
    @Autowired
    private ClubModelRepository clubModelRepository;
    @Autowired
    private EventRepository eventRepository;
    /**
     * Returns a String typed as Object. An empty table gives "total count the club=0".
     */
    public Object clubCount(){
        List<ClubModel> clubModels=clubModelRepository.findAll();
        int count=0;
        // Adds one per loaded entity, so the count equals the list size.
        for (ClubModel cl:clubModels){
            count++;
        }
        return "total count the club="+count;
    }

    public Object totalEvent(){
        List<Events> events=eventRepository.findAll();
        int count=0;
        // Three stored events give "total count the Event=3".
        for (Events cl:events){
            count++;
        }
        return "total count the Event="+count;
    }
}
