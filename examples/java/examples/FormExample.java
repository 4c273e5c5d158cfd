/*
 * Builds an AWT window in three steps. It shows the bean's connection customizer page in a modal
 * dialog, copies the configured VJDBAccess through Java serialization, and then builds a form
 * whose text fields are wired to the copy's ports, with buttons for its operations and a status
 * line. Form maps each of its own ports to a text field, and handleInput writes the data that
 * arrives there into that field. The order matters: the modal setVisible blocks until OK or Cancel
 * disposes the dialog, so the bean is serialized only after customizing.
 */
package examples;

import com.sun.jpro.vj.designtime.VJCustomizerPage;
import com.sun.jpro.vjbeans.dbaccessCoco.FieldLayout;
import com.sun.jpro.vjbeans.dbaccessCoco.VJDBAccess;
import com.sun.jpropub.vj.globals.VJGlobals;
import com.sun.jpropub.vj.vjcomp.VJComponent;
import com.sun.jpropub.vj.vjcomp.VJPort;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The form builder's part for the database-access bean: customize it, save and load it, and show
 * a form with a field per port. Needs a display.
 */
public class FormExample {

    /** The form's side of the ports: text that the bean sends shows in the port's field. */
    static class Form extends VJComponent {
        /**
         * Keys are the form-side ports made in main and values their TextFields; a port that is
         * not in the table gives null and a NullPointerException in handleInput.
         */
        private final Hashtable fields = new Hashtable();

        /**
         * String.valueOf turns null data into the text "null" instead of failing.
         */
        public void handleInput(VJPort port, Object data) {
            ((TextField) fields.get(port)).setText(String.valueOf(data));
        }
    }

    public static void main(String[] args) throws Exception {
        Frame frame = new Frame("Form example");
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Only disposes the window; nothing here calls System.exit.
                e.getWindow().dispose();
            }
        });
        // Registers the frame with VJGlobals before any page or dialog is made.
        VJGlobals.setTopLevelFrame(frame);

        // 1. customize the bean on its page
        VJDBAccess bean = new VJDBAccess();
        // The page class is reached by name, and setAccessible lets its constructor be called even
        // when the constructor is not public.
        Constructor pageClass = Class.forName("com.sun.jpro.vjbeans.dbaccessCoco.VJDBConnectionPage")
            .getDeclaredConstructor();
        pageClass.setAccessible(true);
        VJCustomizerPage page = (VJCustomizerPage) pageClass.newInstance();
        // Binds the page to the bean before it is shown.
        page.initPage(bean);
        Dialog customizer = new Dialog(frame, "Customize the database access", true);
        customizer.add(page, "Center");
        Panel buttons = new Panel(new FlowLayout());
        Button ok = new Button("OK");
        Button cancel = new Button("Cancel");
        buttons.add(ok);
        buttons.add(cancel);
        customizer.add(buttons, "South");
        // Only OK commits the page's edits into the bean; Cancel closes without committing.
        ok.addActionListener(e -> {
            page.commitPage();
            customizer.dispose();
        });
        cancel.addActionListener(e -> customizer.dispose());
        customizer.pack();
        // Modal, so this call returns only after the dialog is disposed.
        customizer.setVisible(true);

        // 2. save the form's bean and load it, as the built form does
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The round trip yields a separate bean; transient state such as connectionUp starts false
        // in the copy, so its first operation connects again.
        ObjectOutputStream out = new ObjectOutputStream(saved);
        out.writeObject(bean);
        out.close();
        VJDBAccess loaded = (VJDBAccess) new ObjectInputStream(
            new ByteArrayInputStream(saved.toByteArray())).readObject();

        // 3. the form: a field per port, and the bean's operations
        Form form = new Form();
        Panel fieldPanel = new Panel(new FieldLayout());
        // One port per selected column, in column order.
        Vector ports = loaded.getPorts();
        for (int i = 0; i < ports.size(); i++) {
            VJPort beanPort = (VJPort) ports.elementAt(i);
            // A String port on the form, named after the bean's port and without transfers;
            // connecting the two carries field text to the bean, and the bean's sends back to
            // Form.handleInput.
            VJPort formPort = new VJPort(form, beanPort.getName(), String.class, null, null);
            formPort.connect(beanPort);
            TextField field = new TextField(30);
            form.fields.put(formPort, field);
            // Every text change sends the field's whole current text, and a failed send is only
            // logged.
            field.addTextListener(e -> {
                try {
                    formPort.send(field.getText());
                } catch (Exception ex) {
                    System.err.println("cannot send " + formPort.getName() + ": " + ex);
                }
            });
            // The constraints "Label" and "Field" tell FieldLayout which column each component
            // belongs in.
            fieldPanel.add(new Label(beanPort.getDescriptor().getShortDescription()), "Label");
            fieldPanel.add(field, "Field");
        }
        Label status = new Label("", Label.LEFT);
        Panel operations = new Panel(new FlowLayout());
        String[] names = { "Find", "Find all", "Refresh", "Insert", "Update", "Delete" };
        // A parallel array to names: index i pairs a button label with its operation, and both
        // have six entries.
        Runnable[] actions = { loaded::find, loaded::findAll, loaded::refresh,
                               loaded::insert, loaded::update, loaded::delete };
        for (int i = 0; i < names.length; i++) {
            Runnable action = actions[i];
            Button button = new Button(names[i]);
            button.addActionListener(e -> {
                action.run();
                // The status is read right after the operation returns.
                status.setText(loaded.getStatus());
            });
            operations.add(button);
        }
        // Two rows: the operation buttons above the status label.
        Panel south = new Panel(new GridLayout(2, 1));
        south.add(operations);
        south.add(status);
        frame.add(fieldPanel, "Center");
        frame.add(south, BorderLayout.SOUTH);
        frame.pack();
        frame.setVisible(true);
    }
}
