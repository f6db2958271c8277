package io.dcloud.H58E8B8B4.model.entity;

/**
 * Register reply that needs nothing beyond the status and msg of Response.
 */
public class Register extends Response {
}
