package com.inductiveautomation.ignition.gateway.clientcomm;

/**
 * Stand-in for the platform's ClientReqSession; here it only fills signatures.
 */
public class ClientReqSession {
}
