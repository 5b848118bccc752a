/*
 * Continuation that, when resumed, stores the incoming value, sets the top bit of stateBits and
 * calls the owner's execute again with itself as the continuation.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {
	public final Invoker owner;
	public CallDelegate delegate;
	public boolean finished;
	public Object value;
	public int stateBits;

	public ResumeContinuation(Invoker owner, BaseContinuation parent) {
		super(parent);

		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.value = value;
		// high bit marks the call as resumed
		stateBits |= Integer.MIN_VALUE;

		return owner.execute(null, this);
	}
}
