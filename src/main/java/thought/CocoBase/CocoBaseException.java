package thought.CocoBase;

/**
 * thought.CocoBase.CocoBaseException.java
 * 
 * <p>CocoBaseException essentially adds no additional functionality
 * at this time, but is simply a thought.CocoBase Exception
 * class.</p>
 */
public class CocoBaseException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare or catch it.
     */
    public CocoBaseException() {
        super();
    }
    
    public CocoBaseException(String message) {
        super(message);
    }
}
