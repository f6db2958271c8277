/*
 * Reply whose data block is a single HeadLine, not a list.
 */
package io.dcloud.H58E8B8B4.model.entity;

public class HeadLineTopNewsResponse extends ResponseT<HeadLine> {
}
