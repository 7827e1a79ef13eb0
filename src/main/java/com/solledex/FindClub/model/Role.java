/*
 * Lists the three account roles; their declaration order fixes each ordinal.
 */
package com.solledex.FindClub.model;

public enum Role {
	ADMIN, USER, CLIENT
}
