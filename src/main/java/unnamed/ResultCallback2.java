/*
 * Callback pair: one method takes a ModelPropertyRef and a String, the other a ModelBase and a
 * String.
 */
package unnamed;

public interface ResultCallback2 {
  void onResult (ModelPropertyRef newPropertyRef, String database_url);

  void onFailure (ModelBase appCheckToken, String firstParty);
}
