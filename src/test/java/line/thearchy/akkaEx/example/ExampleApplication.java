/*
 * Runs the Spring Boot app over the whole line.thearchy.akkaEx package, then sends each
 * command-line argument to the greeter ref bean and prints the replies in order. Each ask blocks
 * for up to five seconds before the next is sent.
 */
package line.thearchy.akkaEx.example;

import akka.actor.ActorRef;
import akka.actor.ActorSystem;
import akka.pattern.Patterns;

import java.time.Duration;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.ComponentScan;

/** Starts the app, asks the deployed greeter once for each argument, prints the replies and ends. */
@SpringBootApplication
@ComponentScan(basePackages = "line.thearchy.akkaEx")
public class ExampleApplication {

  public static void main(String[] args) throws Exception {
    ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args);
    ActorRef greeter = context.getBean("greeterActorRef", ActorRef.class);
    for (String name : args) {
      System.out.println(
          Patterns.ask(greeter, name, Duration.ofSeconds(5)).toCompletableFuture().get());
    }
    ActorSystem actorSystem = context.getBean(ActorSystem.class);
    // Waiting for termination before closing the context lets the actors stop before Spring tears
    // down their beans.
    actorSystem.terminate();
    actorSystem.getWhenTerminated().toCompletableFuture().get();
    context.close();
  }
}
