/*
 * Contract for loading object data from Properties and reading it back as CBQueryInfo.
 */
package thought.CocoBase;

import java.util.Properties;

public interface CBProp 
{
  public void setPropObjectData( Properties oData);
  public CBQueryInfo  getPropObjectData();
}
