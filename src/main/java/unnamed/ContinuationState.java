package unnamed;

/**
 * Keeps the state of one suspended call into owner between resumptions.
 */
public final class ContinuationState extends BaseContinuation {
  public final Invoker owner;
  public int resumeFlags;

  public Object lastArgument;

  public CallDelegate pendingFuture;

  public ContinuationState(
      Invoker thiz, BaseContinuation completion) {
    super(completion);
    this.owner = thiz;
  }

  // Stores the result, flags the continuation as resumed and re-enters the suspended call.
  @Override
  public final Object invokeSuspend(Object $result) {
    lastArgument = $result;
    // Sets only the top bit, leaving any other flag bits unchanged.
    resumeFlags |= Integer.MIN_VALUE;
    return owner.execute(this);
  }
}
