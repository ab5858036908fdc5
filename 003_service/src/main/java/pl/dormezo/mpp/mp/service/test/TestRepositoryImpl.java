/*
 * Implements TestRepository over two Spring Data repositories. Each test case is stored as a
 * TestCaseBundle whose content is text produced by ObjectReaderWriter, and packages group bundles.
 * Reads go through readTestCase, which decodes the content and, given a profile code, swaps
 * attribute elements for ones rebuilt from DomainCacheService, so callers see current attribute
 * definitions with the stored expected values. Saves serialize through writeTestDefinition and
 * stamp the current user as modifier; every read method runs in a read-only transaction.
 */
package pl.dormezo.mpp.mp.service.test;

import io.oblevik.runtime.model.DomainAttribute;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pl.dormezo.hyperon.common.utils.LoginHelper;
import pl.dormezo.mpp.dao.test.TestCaseBundleRepository;
import pl.dormezo.mpp.dao.test.TestCasePackageRepository;
import pl.dormezo.mpp.domain.mp.test.TestCaseBundle;
import pl.dormezo.mpp.domain.mp.test.TestCasePackage;
import pl.dormezo.mpp.mp.api.dto.test.TestCasePackageDescriptor;
import pl.dormezo.mpp.mp.api.dto.test.TestDescriptor;
import pl.dormezo.mpp.mp.service.domain.DomainCacheService;
import pl.dormezo.mpp.mp.service.util.ObjectReaderWriter;
import pl.dormezo.mpp.mp.test.TestCase;
import pl.dormezo.mpp.mp.test.TestElement;
import pl.dormezo.mpp.mp.test.TestElementType;

@Service
public class TestRepositoryImpl implements TestRepository {

  private final TestCaseBundleRepository testCaseRepository;
  private final TestCasePackageRepository testCasePackageRepository;
  private final ObjectReaderWriter readerWriter;
  private final DomainCacheService dcService;

  @Override
  @Transactional(readOnly = true)
  public TestCase getTestCaseById(final Integer id, String currentProfileCode) {
    // An unknown id throws IllegalStateException rather than returning null.
    TestCaseBundle bundle = testCaseRepository.findById(id).orElseThrow(
        () -> new IllegalStateException("Missing test case for id: " + id));
    return readTestCase(bundle, currentProfileCode);
  }

  @Override
  @Transactional(readOnly = true)
  public TestCaseBundle getTestCaseBundleById(final Integer id) {
    return testCaseRepository.findById(id).orElseThrow(
        () -> new IllegalStateException("Missing test case for id: " + id));
  }


  @Override
  @Transactional(readOnly = true)
  public List<TestCase> getTestCasesByNameIn(Set<String> names, String profileCode) {
    List<TestCaseBundle> bundles = testCaseRepository.findByNameIn(names);
    // Stream.toList makes this result unmodifiable, unlike the list from getTestPackageById.
    return bundles.stream().map(bundle -> readTestCase(bundle, profileCode)).toList();
  }

  @Transactional(readOnly = true)
  @Override
  public List<TestDescriptor> getAvailableTestCases() {
    return testCaseRepository.findAvailable();
  }


  @Transactional(readOnly = true)
  @Override
  public boolean existsTestCaseWithName(String name) {
    return testCaseRepository.countByName(name) > 0;
  }

  @Override
  @Transactional(readOnly = true)
  public List<TestCaseBundle> getAllTestCasesRaw() {
    return testCaseRepository.findAllWithoutPackage();
  }

  @Override
  @Transactional
  public void saveTestCase(TestCase test) {
    String name = test.getName();
    // Saving is an upsert by name: no match creates a bundle, one match has its content
    // overwritten, and two or more throw. Set.of rejects a null name with NullPointerException.
    List<TestCaseBundle> testCases = testCaseRepository.findByNameIn(Set.of(name));
    if (testCases.size() > 1) {
      throw new MoreThanOneTestCaseWithNameException(name);
    }
    TestCaseBundle bundle = testCases.isEmpty() ? new TestCaseBundle() : testCases.get(0);
    writeTestDefinition(test, bundle);
    bundle.setName(name);
    bundle.modified(LoginHelper.getCurrentUserName());
    testCaseRepository.save(bundle);
  }

  @Override
  @Transactional
  public void removeTestCase(Integer id) {
    testCaseRepository.deleteById(id);
  }

  @Override
  @Transactional
  public void deleteAllTestCases() {
    testCaseRepository.deleteAll();
  }

  @Override
  @Transactional
  public void deleteAllTestPackages() {
    testCasePackageRepository.deleteAll();
  }

  @Override
  @Transactional
  public void deleteTestCaseBundlesByNameIn(Set<String> names) {
    // Loads the matching bundles and deletes those entities, so a name with no match deletes
    // nothing.
    testCaseRepository.deleteAll(testCaseRepository.findByNameIn(names));
  }

  @Override
  @Transactional
  public void deleteTestCasePackagesByNameIn(Set<String> names) {
    testCasePackageRepository.deleteAll(testCasePackageRepository.findByNameIn(names));
  }

  private TestCase readTestCase(TestCaseBundle bundle, String currentProfileCode) {
    String content = bundle.getContent();
    TestCase testCase = readerWriter.read(TestCase.class, content);
    Map<Integer, TestElement> elementsToSwitch = new HashMap<>();
    int i = 0;
    // With no profile code, ATTRIBUTE-type elements are left as stored. The counter i advances
    // only for elements passed to optionallyReloadAttribute, and that count is the position
    // recorded for a replacement.
    for (TestElement element : testCase.getTestElements()) {
      if (TestElementType.ATTRIBUTE.equals(element.getElementType())
          && currentProfileCode == null) {
        continue;
      }
      optionallyReloadAttribute(element, elementsToSwitch, i++, currentProfileCode);
    }
    // Replacements are written back with set after the loop, so each lands at its recorded
    // position and the list size stays the same.
    if (!elementsToSwitch.isEmpty()) {
      for (Map.Entry<Integer, TestElement> element : elementsToSwitch.entrySet()) {
        testCase.getTestElements().set(element.getKey(), element.getValue());
      }
    }
    return testCase;
  }

  private void optionallyReloadAttribute(TestElement testElement, Map<Integer, TestElement> elementsToSwitch,
      int index,
      String currentProfileCode) {
    // Only elements whose id starts with "attr" are reloaded; if the domain cache has no attribute
    // of that name for the profile, the stored element stays. The rebuilt element takes only the
    // expected value from the stored one.
    if (testElement.getId().startsWith("attr")) {
      Optional<DomainAttribute> attribute = dcService
          .findAttribute(testElement.getName(), currentProfileCode);
      if (attribute.isEmpty()) {
        return;
      }
      TestElement newElement = new TestElement.AttributeTestElement(attribute.get(), testElement.getName());
      newElement.setExpectedValue(testElement.getExpectedValue());
      elementsToSwitch.put(index, newElement);
    }
  }

  private void writeTestDefinition(TestCase testCase, TestCaseBundle bundle) {
    String content = readerWriter.write(testCase);
    bundle.setContent(content);
  }

  @Override
  @Transactional
  public void saveTestPackage(String name, List<TestCase> tests) {
    // A package is rewritten whole: an existing one has its bundles deleted and its collection
    // cleared, then gets a fresh bundle per test, and an empty list leaves it with none. The new
    // bundles are saved through their own repository before the package itself.
    TestCasePackage pckg = testCasePackageRepository.findByName(name);
    if (pckg == null) {
      pckg = new TestCasePackage();
    } else {
      testCaseRepository.deleteAll(pckg.getTestCases());
    }
    pckg.removeAllTestCaseBundles();
    for (TestCase test : tests) {
      TestCaseBundle bundle = new TestCaseBundle();
      writeTestDefinition(test, bundle);
      bundle.setName(test.getName());
      bundle.modified(LoginHelper.getCurrentUserName());
      pckg.addTestCaseBundle(bundle);
    }
    testCaseRepository.saveAll(pckg.getTestCases());
    pckg.setName(name);
    pckg.modified(LoginHelper.getCurrentUserName());
    testCasePackageRepository.save(pckg);
  }

  @Override
  @Transactional(readOnly = true)
  public List<TestCasePackageDescriptor> getAvailableTestPackages() {
    return testCasePackageRepository.findAvailable();
  }

  @Override
  @Transactional(readOnly = true)
  public List<TestCasePackage> getAllTestCasePackagesRaw() {
    return testCasePackageRepository.findAllWithTestCases();
  }

  @Override
  @Transactional(readOnly = true)
  public boolean existsTestPackageWithName(String name) {
    return testCasePackageRepository.countByName(name) > 0;
  }

  @Override
  @Transactional(readOnly = true)
  public List<TestCase> getTestPackageById(Integer id, String profileCode) {
    TestCasePackage pckg = testCasePackageRepository.findById(id).orElseThrow(
        () -> new IllegalStateException("Missing test case package for id: " + id));
    // Decodes every bundle of the package in the order getTestCases yields them, with the same
    // attribute reloading as single reads.
    return pckg.getTestCases().stream().map(bundle -> readTestCase(bundle, profileCode))
        .collect(Collectors.toList());
  }

  @Override
  @Transactional(readOnly = true)
  public TestCasePackage getTestCasePackageById(final Integer id) {
    return testCasePackageRepository.findById(id).orElseThrow(
        () -> new IllegalStateException("Missing test case package for id: " + id));
  }

  @Override
  public void removeTestPackage(final Integer id) {
    testCasePackageRepository.deleteById(id);
  }

  public TestRepositoryImpl(TestCaseBundleRepository testCaseRepository,
      TestCasePackageRepository testCasePackageRepository, ObjectReaderWriter readerWriter,
      DomainCacheService dcService) {
    this.testCaseRepository = testCaseRepository;
    this.testCasePackageRepository = testCasePackageRepository;
    this.readerWriter = readerWriter;
    this.dcService = dcService;
  }
}
