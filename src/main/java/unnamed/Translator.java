/*
 * Contract of four int-to-int mappings and a getter for their source object.
 */
package unnamed;

public interface Translator {
   int scaleUp(int i);

   int scaleDown(int i);

   int normalize(int i);

   int convert(int i);

   Object getSource();
}
