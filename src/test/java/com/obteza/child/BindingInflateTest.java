package com.obteza.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

/** Every compiled binding inflates against its layout; the ids the code holds as numbers equal R's. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BindingInflateTest {
  private final String binding;

  public BindingInflateTest(String binding) {
    this.binding = binding;
  }

  @Parameters(name = "{0}")
  public static List<Object[]> bindings() {
    List<Object[]> all = new ArrayList<>();
    for (String pkg : new String[] {"com/obteza/child/databinding", "com/drabelia/mkwebview/databinding"}) {
      String[] names = new File("target/classes/" + pkg).list();
      for (String n : names == null ? new String[0] : names)
        if (n.endsWith("Binding.class")) all.add(new Object[] {(pkg + "/" + n).replace('/', '.').replace(".class", "")});
    }
    all.add(new Object[] {"ids"});
    return all;
  }

  @Test
  public void inflates() throws Exception {
    if (binding.equals("ids")) {
      literalIdsMatchR();
      return;
    }
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    ViewBinding b = (ViewBinding) Class.forName(binding)
        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
        .invoke(null, inflater, null, false);
    assertNotNull(b.getRoot());
  }

  private static void literalIdsMatchR() throws Exception {
    String src = Files.readString(Path.of("src/main/java/com/obteza/child/R$xml.java"));
    Matcher m = Pattern.compile("int (\\w+) = (\\d+);").matcher(src);
    int n = 0;
    for (; m.find(); n++) assertEquals(m.group(1), Integer.parseInt(m.group(2)), R.xml.class.getField(m.group(1)).getInt(null));
    assertEquals(5, n);
    same(com.drabelia.mkwebview.LayoutIds.class, R.layout.class);
    same(com.drabelia.mkwebview.ViewIds.class, R.id.class);
    same(com.drabelia.mkwebview.DrawableIds.class, R.mipmap.class);
  }

  private static void same(Class<?> holder, Class<?> r) throws Exception {
    for (Field f : holder.getFields()) assertEquals(f.getName(), r.getField(f.getName()).getInt(null), f.getInt(null));
  }
}
