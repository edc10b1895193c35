/*
 * Declares a public class that has no fields or methods.
 */
package com.sollaza.cas.webapp;

public class AscUserCertification {

}
