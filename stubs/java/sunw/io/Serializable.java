/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package sunw.io;

public interface Serializable extends java.io.Serializable {
}
