/*
 * Declares ApiService as an interface with no methods or constants.
 */
package com.api;

public interface ApiService {
}
