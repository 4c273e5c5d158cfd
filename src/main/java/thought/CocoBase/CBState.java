/*
 * Object-state codes 0 to 4 with a get and set pair; objStatus, like any interface field, is a
 * static final constant of 0.
 */
package thought.CocoBase;

public interface CBState
{
  public static final int  OBJ_ORIG = 0;
  public static final int  OBJ_UNMODIFIED = 1;
  public static final int  OBJ_NEW = 2;
  public static final int  OBJ_MODIFIED = 3;
  public static final int  OBJ_DELETED = 4;
  public static int objStatus=OBJ_ORIG;

  public void setObjectState(int objStatus);
  public int getObjectState();
}
