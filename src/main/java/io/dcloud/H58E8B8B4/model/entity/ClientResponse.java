package io.dcloud.H58E8B8B4.model.entity;

import java.util.List;

/**
 * Server reply whose data block is a list of Client entries.
 */
public class ClientResponse extends ResponseT<List<Client>> {
}
