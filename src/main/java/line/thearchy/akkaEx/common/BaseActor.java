/*
 * Abstract Akka actor type that marks the component classes AkkaConfig deploys at startup.
 */
package line.thearchy.akkaEx.common;

import akka.actor.AbstractActor;

public abstract class BaseActor extends AbstractActor {
}
