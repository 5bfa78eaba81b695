package line.thearchy.akkaEx.example;

import com.typesafe.config.Config;

import line.thearchy.akkaEx.common.ActorName;
import line.thearchy.akkaEx.common.BaseActor;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/** Answers each name it is sent with the greeting from its Config: "world" gets "Hello, world!". */
@Component("greeterActor")
@Scope("prototype")
@ActorName("greeter")
public class GreeterActor extends BaseActor {

  private final String greeting;

  public GreeterActor(Config config) {
    // Read once at construction; a missing example.greeting key throws, so the actor is not
    // created.
    this.greeting = config.getString("example.greeting");
  }

  @Override
  public Receive createReceive() {
    // Only String messages get a reply; any other message is left unhandled.
    return receiveBuilder()
        .match(String.class, name -> getSender().tell(greeting + ", " + name + "!", getSelf()))
        .build();
  }
}
