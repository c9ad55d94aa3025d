package app.records;

/**
 * The record that an OfferRenderer renders.
 */
public class OfferRecord {
}
