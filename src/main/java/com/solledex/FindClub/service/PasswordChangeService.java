/*
 * Empty interface with no methods; the password service class below does not implement it.
 */
package com.solledex.FindClub.service;

public interface PasswordChangeService {

}
