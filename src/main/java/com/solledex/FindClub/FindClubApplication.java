/*
 * Boots the Spring application; auto-configuration and the component scan from this package wire
 * up the controllers, services and security beans.
 */
package com.solledex.FindClub;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class FindClubApplication {

	public static void main(String[] args) {
		SpringApplication.run(FindClubApplication.class, args);
	}
}
