/*
 * Registers a Spring component bean that declares no fields or methods.
 */
package com.solledex.FindClub.utils;

import org.springframework.stereotype.Component;

@Component
public class JavaSendapi {
}
