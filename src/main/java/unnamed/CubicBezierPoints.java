/*
 * Holds one cubic Bézier segment as two control points and an end vertex, each a mutable PointF
 * held by reference.
 */
package unnamed;

import android.graphics.PointF;

public final class CubicBezierPoints {
   public final PointF controlPoint1;
   public final PointF controlPoint2;
   public final PointF vertex;

   /**
    * Each point is a fresh PointF at the origin, so no instance shares points with another.
    */
   public CubicBezierPoints() {
      this.controlPoint1 = new PointF();
      this.controlPoint2 = new PointF();
      this.vertex = new PointF();
   }

   /**
    * Keeps the given PointF objects themselves, so later changes to them show through this
    * instance.
    */
   public CubicBezierPoints(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
      this.controlPoint1 = controlPoint1;
      this.controlPoint2 = controlPoint2;
      this.vertex = vertex;
   }

   @Override
   public final String toString() {
      Object[] values = new Object[6];
      values[0] = this.vertex.x;
      values[1] = this.vertex.y;
      values[2] = this.controlPoint1.x;
      values[3] = this.controlPoint1.y;
      values[4] = this.controlPoint2.x;
      values[5] = this.controlPoint2.y;
      return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", values);
   }
}
