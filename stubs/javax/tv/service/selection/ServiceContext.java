// Blu-ray player stand-in: where a service (title) is presented.
package javax.tv.service.selection;

public interface ServiceContext {
}
