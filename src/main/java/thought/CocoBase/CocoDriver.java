package thought.CocoBase;

/**
 * <p>CocoDriver loads a CocoDriverInterface implementation by its class
 * name and hands it the JDBC driver, connect URL, user id and password.</p>
 */
public class CocoDriver {
    public static CocoDriverInterface getCocoDriver(String className, String driver, 
                                                    String url, String ui, 
                                                    String pw) {
        Class driverClass;
        Object driverObject;
        try {
            // className must name a class with an accessible no-argument constructor; a failure to
            // load it prints a message and returns null.
            driverClass = Class.forName(className);
            driverObject = driverClass.newInstance();
        } catch (ClassNotFoundException ce) {
            System.out.println("Class exception!" + ce);
            return null;
        } catch (java.lang.IllegalAccessException ie) {
            System.out.println("Class exception!" + ie);
            return null;
        } catch (java.lang.InstantiationException ine) {
            System.out.println("Class exception!" + ine);
            return null;
        }
        // A class that does not implement CocoDriverInterface throws ClassCastException here, and
        // nothing catches it.
        CocoDriverInterface cocoDriver = (CocoDriverInterface)driverObject;
        cocoDriver.setConnectDriver(driver);
        cocoDriver.setConnectURL(url);
        cocoDriver.setUserId(ui);
        cocoDriver.setPassWord(pw);
        return cocoDriver;
    }
}
