package thought.CocoBase;

import java.util.Vector;

/**
 * Implemented by classes whose data can be set and read as a Vector.
 */
public interface CBDrop
{
  /**
   * In CBField, getObjectData returns the same element layout that setObjectData reads.
   */
  public void setObjectData(Vector data);
  public Vector getObjectData();
  
}
