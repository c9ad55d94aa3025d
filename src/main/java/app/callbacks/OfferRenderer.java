/*
 * Contract for an object that provides a label and renders one OfferRecord.
 */
package app.callbacks;

import app.records.OfferRecord;

public interface OfferRenderer {
    String getLabel();

    void render(OfferRecord offer);
}
