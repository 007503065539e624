/*
 * Popup delegate tied to a Spinner that returns the supplied helper as its popup.
 */
package unnamed;

public final class PopupDelegate extends AbstractPopupDelegate {
   public final Spinner spinner;
   public final PopupHelper popupHelper;

   public PopupDelegate(Spinner spinner, Spinner anchor, PopupHelper popupHelper) {
      super(anchor);
      this.spinner = spinner;
      this.popupHelper = popupHelper;
   }

   @Override
   public final Popup getPopup() {
      return this.popupHelper;
   }

   @Override
   public final boolean refreshPosition() {
      Spinner spinner = this.spinner;
      // The spinner is repositioned only while its internal popup is hidden, and the method
      // reports true in both cases.
      if (!spinner.getInternalPopup().isShowing()) {
         spinner.positioner.updatePosition(spinner.getTextDirection(), spinner.getTextAlignment());
      }

      return true;
   }
}
