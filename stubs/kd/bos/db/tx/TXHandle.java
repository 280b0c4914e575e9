/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.db.tx;

/** An in-process transaction scope; it records a rollback request and its end. */
public class TXHandle implements AutoCloseable {
    private boolean rollback;
    private boolean closed;

    public void markRollback() {
        rollback = true;
    }

    public boolean isRollback() {
        return rollback;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
